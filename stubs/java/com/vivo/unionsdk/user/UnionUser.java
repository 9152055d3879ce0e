package com.vivo.unionsdk.user;

/** Stand-in for the vivo union SDK's account base type (not vivo's code). */
public abstract class UnionUser {
}
