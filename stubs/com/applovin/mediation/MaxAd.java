// Stand-in for the AppLovin MAX ad SDK (an ad service): an ad, with no content.
package com.applovin.mediation;

/**
 * Unlike the real MaxAd, declares no getters such as getAdUnitId.
 */
public interface MaxAd {
}
