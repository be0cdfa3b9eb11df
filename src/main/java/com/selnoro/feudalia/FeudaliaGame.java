/*
 * Game entry class; all of its behaviour comes from FeudaliaTTM.
 */
package com.selnoro.feudalia;

public class FeudaliaGame extends com.selnoro.feudalia.FeudaliaTTM {

}
