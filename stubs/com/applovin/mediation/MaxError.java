// Stand-in for the AppLovin MAX ad SDK (an ad service): an ad error, with no content.
package com.applovin.mediation;

/**
 * Unlike the real MaxError, declares no getCode or getMessage.
 */
public interface MaxError {
}
