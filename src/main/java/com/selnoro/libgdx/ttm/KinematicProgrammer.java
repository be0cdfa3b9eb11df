/*
 * Sink that accepts kinematics queued for later execution.
 */
package com.selnoro.libgdx.ttm;

public interface KinematicProgrammer {

    public void pushKinematic(Kinematic ai_Kinematic);
}
