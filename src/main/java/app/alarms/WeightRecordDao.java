/*
 * Declares the weight record reads and writes. Methods taking a Continuation are Kotlin suspend
 * functions as seen from Java: they return Object and deliver their typed result through the
 * continuation.
 */
package app.alarms;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.weight.model.WeightRecord;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * getStartingPoint returns its WeightRecord directly. Every other method either takes a
 * continuation or returns a LiveData.
 */
public interface WeightRecordDao {
   Object updateList(List<WeightRecord> items, Continuation<? super Unit> continuation);

   Object getLatest(long profileId, Continuation<? super WeightRecord> continuation);

   /**
    * It returns its result directly, so unlike the suspend methods the caller waits while the
    * query runs.
    */
   WeightRecord getStartingPoint(long profileId);

   LiveData<List<WeightRecord>> observeBetween(long id, long from, long to);

   LiveData<List<WeightRecord>> observeAll(long id);

   Object deleteAll(Continuation<? super Unit> continuation);

   LiveData<WeightRecord> observeGoal(long id);

   Object saveSummary(WeightRecord record, Continuation<? super Unit> continuation);

   Object findById(long id, Continuation<? super WeightRecord> continuation);

   Object updateSummary(WeightRecord record, Continuation<? super Unit> continuation);

   LiveData<WeightRecord> observeLatest(long id);

   LiveData<WeightRecord> observeOne(long id);

   Object getAllForProfile(long profileId, Continuation<? super List<WeightRecord>> continuation);

   Object deleteById(long id, Continuation<? super Unit> continuation);

   Object removeSummary(WeightRecord record, Continuation<? super Unit> continuation);
}
