/*
 * Stand-in for the Naver map SDK (com.naver.maps), which no package registry serves. A map
 * renderer is not rebuilt here: only the members the app calls, doing no drawing.
 */
package com.naver.maps.map;

/**
 * The SDK's LocationSource declares activate and deactivate; this one declares no methods at all.
 */
public interface LocationSource {
}
