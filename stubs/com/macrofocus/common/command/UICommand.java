// Stands in for the com.macrofocus.common library: a small working replacement written from its callers.
package com.macrofocus.common.command;

import com.macrofocus.common.properties.Property;

public interface UICommand extends Command {
    Property<String> titleProperty();

    Property<String> keystrokeProperty();

    Property<Object> iconProperty();

    Property<Boolean> enabledProperty();

    void execute(Object source);
}
