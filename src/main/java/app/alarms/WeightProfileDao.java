package app.alarms;

import androidx.lifecycle.v_2;

import java.util.List;

import app.weight.model.WeightRecord;

/**
 * getById returns its WeightRecord directly. Every other method either takes a continuation or
 * returns a v_2.
 */
public interface WeightProfileDao {
   Object deleteList(List items, se.d_2 continuation);

   Object deleteById(long id, se.d_2 continuation);

   WeightRecord getById(long id);

   v_2 observeBetween(long id, long from, long to);

   v_2 observeByProfile(long id);

   Object count(se.d_2 continuation);

   v_2 observeById(long id);

   Object insert(WeightRecord record, se.d_2 continuation);

   Object findById(long id, se.d_2 continuation);

   Object update(WeightRecord record, se.d_2 continuation);

   v_2 observeLatest(long id);

   Object delete(WeightRecord record, se.d_2 continuation);
}
