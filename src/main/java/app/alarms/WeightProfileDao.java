/*
 * Declares the weight profile storage operations as coroutine-style calls, each taking a
 * Continuation and returning Object, plus two LiveData reads that re-query whenever
 * weight_profiles changes.
 */
package app.alarms;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.weight.model.WeightProfile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Weight profile operations, as the repository calls them.
 */
public interface WeightProfileDao {
   Object update(WeightProfile profile, Continuation<? super Unit> continuation);

   Object delete(WeightProfile profile, Continuation<? super Unit> continuation);

   /**
    * The continuation receives the row id reported for the inserted row.
    */
   Object insert(WeightProfile profile, Continuation<? super Long> continuation);

   Object count(Continuation<? super Integer> continuation);

   Object updateGoal(float goal, long id, Continuation<? super Unit> continuation);

   LiveData<WeightProfile> observeById(long id);

   LiveData<List<WeightProfile>> observeAll();

   Object findById(long id, Continuation<? super WeightProfile> continuation);

   Object loadAll(Continuation<? super List<WeightProfile>> continuation);
}
