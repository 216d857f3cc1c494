// Stand-in for the RongCloud IM SDK, which can't be had: the tag that names a message content type.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a {@link io.rong.imlib.model.MessageContent} class: {@code value} is its object name (e.g. "RC:TxtMsg"),
 * {@code flag} says whether a received message of this type is stored and whether it counts as unread.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageTag {
    /** Not stored, not counted (a status message). */
    int NONE = 0;
    /** Stored in its conversation. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread until read. */
    int ISCOUNTED = 3;

    String value();

    int flag() default ISCOUNTED;
}
