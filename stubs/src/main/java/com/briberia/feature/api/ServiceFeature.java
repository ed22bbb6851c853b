// Stand-in for the iControl host's feature class ServiceFeature: only the members the card code calls.
package com.briberia.feature.api;

public class ServiceFeature {
}
