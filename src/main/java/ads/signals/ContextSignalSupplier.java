/*
 * Each call to b() asks the wrapped provider for a Context and returns a new ContextSignals built
 * from that Context.
 */
package ads.signals;

import android.content.Context;

import com.google.android.gms.internal.ads.gd4;
import com.google.android.gms.internal.ads.qc4;
import com.google.android.gms.internal.ads.zp0;

public final class ContextSignalSupplier implements qc4 {
  private final gd4 contextProvider;

  public ContextSignalSupplier(gd4 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object b() {
    // The provider must actually be a zp0, or this cast throws ClassCastException.
    final Context context = ((zp0) contextProvider).a();
    return new ContextSignals(context);
  }
}
