// Stand-in for Google Mobile Ads' InitializationStatus (an ad service, not rebuilt here): no ad networks to report on.
package com.google.android.gms.ads.initialization

interface InitializationStatus
