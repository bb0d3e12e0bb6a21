/*
 * Declares the data access for measure records: writes and one-shot reads take a Continuation and
 * return Object in the suspend-function style, observed reads return LiveData, and
 * getStartingPoint is the only method that answers directly on the caller's thread.
 */
package app.measure.dao;

import androidx.lifecycle.LiveData;

import app.weight.model.MeasureRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MeasureRecordDao {
    Object update(MeasureRecord measureRecord, Continuation<? super Unit> continuation);

    Object delete(MeasureRecord measureRecord, Continuation<? super Unit> continuation);

    LiveData<List<MeasureRecord>> observeAllForProfile(long profileId);

    LiveData<MeasureRecord> observeLatest(long profileId);

    LiveData<MeasureRecord> observeStartingPoint(long profileId);

    LiveData<MeasureRecord> observeById(long id);

    Object getLatest(long profileId, Continuation<? super MeasureRecord> continuation);

    LiveData<List<MeasureRecord>> observeBetween(long profileId, long startTimestamp, long endTimestamp);

    /**
     * Blocking, unlike its neighbours; it returns the profile's starting-point record, or null
     * when there is none.
     */
    MeasureRecord getStartingPoint(long profileId);

    Object getById(long id, Continuation<? super MeasureRecord> continuation);

    Object updateAll(List<MeasureRecord> list, Continuation<? super Unit> continuation);

    Object insert(MeasureRecord measureRecord, Continuation<? super Unit> continuation);

    Object deleteNonStartingPoints(Continuation<? super Unit> continuation);

    Object loadAll(Continuation<? super List<MeasureRecord>> continuation);
}
