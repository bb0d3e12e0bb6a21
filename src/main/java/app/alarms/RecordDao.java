package app.alarms;

import androidx.lifecycle.v_2;

import app.weight.model.MeasureProfile;

import se.d_2;

public interface RecordDao {
    /**
     * Every method that takes a d_2 returns Object, so callers cast the result themselves.
     */
    Object addProfile(MeasureProfile profile, d_2 continuation);

    Object addRecord(float weight, long time, d_2 continuation);

    Object deleteAll(d_2 continuation);

    v_2 observeAll();

    Object deleteById(long id, d_2 continuation);

    v_2 observeProfiles();

    Object updateProfile(MeasureProfile profile, d_2 continuation);

    /**
     * This takes a long id, while AlarmDao.getById takes an int.
     */
    v_2 observeById(long id);

    Object insertProfile(MeasureProfile profile, d_2 continuation);
}
