// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.command;

public interface Command {
    void execute();
}
