package app.measure.dao;

import androidx.lifecycle.v_2;

import app.weight.model.MeasureRecord;

import java.util.List;

import se.d_2;

public interface MeasureRecordDao {
    Object update(MeasureRecord measureRecord, d_2 continuation);

    Object delete(MeasureRecord measureRecord, d_2 continuation);

    v_2 observeAllForProfile(long profileId);

    v_2 observeLatest(long profileId);

    v_2 observeStartingPoint(long profileId);

    Object getLatest(long profileId, d_2 continuation);

    v_2 observeBetween(long profileId, long startTimestamp, long endTimestamp);

    /**
     * The only call here with no continuation; it returns the record directly, or null when the
     * profile has no starting point.
     */
    MeasureRecord getStartingPoint(long profileId);

    Object getById(long id, d_2 continuation);

    Object updateAll(List list, d_2 continuation);

    Object insert(MeasureRecord measureRecord, d_2 continuation);

    Object deleteNonStartingPoints(d_2 continuation);
}
