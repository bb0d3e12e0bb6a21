/*
 * Reads and writes measure profiles, with two kinds of call: one-shot calls take a Continuation
 * and deliver their result through it, while observeAll and observeById return LiveData for
 * callers to observe.
 */
package app.alarms;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.weight.model.MeasureProfile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MeasureProfileDao {
    /**
     * Every method that takes a Continuation returns Object, so callers cast the result themselves.
     */
    Object deleteProfile(MeasureProfile profile, Continuation<? super Unit> continuation);

    /**
     * Writes the profile's length goal.
     */
    Object updateGoal(float goal, long id, Continuation<? super Unit> continuation);

    Object count(Continuation<? super Integer> continuation);

    /**
     * Unlike loadAll, this takes no Continuation and returns LiveData, so callers observe the list
     * instead of awaiting one result.
     */
    LiveData<List<MeasureProfile>> observeAll();

    /**
     * Takes only the id, where deleteProfile takes a whole MeasureProfile.
     */
    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object updateProfile(MeasureProfile profile, Continuation<? super Unit> continuation);

    LiveData<MeasureProfile> observeById(long id);

    Object insertProfile(MeasureProfile profile, Continuation<? super Long> continuation);

    Object loadAll(Continuation<? super List<MeasureProfile>> continuation);
}
