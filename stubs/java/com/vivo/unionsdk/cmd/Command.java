package com.vivo.unionsdk.cmd;

/**
 * Stand-in base of the commands the vivo union SDK sends to the vivo service (not vivo's code).
 * There is no vivo service app here: {@link #onServer} does the service's part in this process.
 */
public abstract class Command {
    protected abstract void onServer(String packageName);
}
