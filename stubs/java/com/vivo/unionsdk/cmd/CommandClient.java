package com.vivo.unionsdk.cmd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo union SDK's command channel to the vivo service (not vivo's code). Each
 * command sent is kept in {@link #received} and answered by the in-process service part.
 */
public class CommandClient {
    private static CommandClient instance;
    public final List<Command> received = new ArrayList<>();

    public static synchronized CommandClient getInstance() {
        if (instance == null) {
            instance = new CommandClient();
        }
        return instance;
    }

    public void sendCommandToServer(String packageName, Command command) {
        received.add(command);
        command.onServer(packageName);
    }

    /** The last command of this type the service received, or null. */
    public <T extends Command> T last(Class<T> type) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (type.isInstance(received.get(i))) {
                return type.cast(received.get(i));
            }
        }
        return null;
    }

    /** Test hook: a fresh channel. */
    public static synchronized void reset() {
        instance = null;
    }
}
