/*
 * Turns a java.util.Date into a j$.time.Instant, using the date's own toInstant when it implements
 * the dispatch interface and otherwise its millisecond time.
 */
package j$;

import j$.time.Instant;

import java.util.Date;

public class $r8$retargetLibraryMember$virtualDispatch$Date$toInstant$dispatchHolder {
    public static Instant toInstant(Date date) {
        if (date instanceof $r8$retargetLibraryMember$virtualDispatch$Date$toInstant$dispatchInterface) {
            return (($r8$retargetLibraryMember$virtualDispatch$Date$toInstant$dispatchInterface) date).toInstant();
        }
        return Instant.ofEpochMilli(date.getTime());
    }
}
