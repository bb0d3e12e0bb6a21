package app.alarms;

/**
 * The DAO that holds the statements clearing every table.
 */
public interface ClearableDao {
}
