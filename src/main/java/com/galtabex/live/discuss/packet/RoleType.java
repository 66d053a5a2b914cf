package com.galtabex.live.discuss.packet;

/**
 * Role of a participant in the discussion protocol (DiscussManager.init sends the user as student).
 */
public enum RoleType {
    student
}
