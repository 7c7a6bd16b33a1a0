package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter: the project only names its class, to key the extras of
 * an ad request.
 */
public class AdMobAdapter {
}
