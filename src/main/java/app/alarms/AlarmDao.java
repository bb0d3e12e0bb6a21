package app.alarms;

import alarm.Alarm;

import androidx.lifecycle.v_2;

import java.util.List;

public interface AlarmDao {
    v_2 observeAll();

    void delete(Alarm alarm);

    long insert(Alarm alarm);

    void update(Alarm alarm);

    List getAll();

    /**
     * The implementation returns null when no row has this id.
     */
    Alarm getById(int id);
}
