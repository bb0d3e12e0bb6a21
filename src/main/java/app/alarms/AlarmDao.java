/*
 * Declares the alarm table operations: a live list, full and by-id reads, insert, update and
 * delete.
 */
package app.alarms;

import alarm.Alarm;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface AlarmDao {
    LiveData<List<Alarm>> observeAll();

    void delete(Alarm alarm);

    long insert(Alarm alarm);

    void update(Alarm alarm);

    List<Alarm> getAll();

    Alarm getById(int id);
}
