/*
 * Holds string keys for reader option entries and values, plus one camera JSON key; each
 * constant's value is its own name.
 */
package com.talbemex.dms.internal;

public class ReaderOptionsInternal
{
    //Option Entries
	public static final String OptionEntryKB      = "OptionEntryKB";
	public static final String OptionEntryPS      = "OptionEntryPS";
    public static final String OptionEntryUN      = "OptionEntryUN";
    
    /**
     * Numbered entry keys; because each value repeats its name, a key read from stored text maps
     * back to the constant with the same spelling.
     */
    public static final String OptionEntry1  = "OptionEntry1";
    public static final String OptionEntry2  = "OptionEntry2";
    public static final String OptionEntry3  = "OptionEntry3";
    public static final String OptionEntry4  = "OptionEntry4";
    public static final String OptionEntry5  = "OptionEntry5";
    public static final String OptionEntry6  = "OptionEntry6";
    public static final String OptionEntry7  = "OptionEntry7";
    public static final String OptionEntry8  = "OptionEntry8";
    public static final String OptionEntry9  = "OptionEntry9";
    public static final String OptionEntry11 = "OptionEntry11";
    public static final String OptionEntry12 = "OptionEntry12";
    public static final String OptionEntry14 = "OptionEntry14";
    public static final String OptionEntry15 = "OptionEntry15";
    public static final String OptionEntry16 = "OptionEntry16";
    public static final String OptionEntry17 = "OptionEntry17";
    public static final String OptionEntry18 = "OptionEntry18";
    public static final String OptionEntry19 = "OptionEntry19";
    
    //Option Values
    public static final String OptionValue1  = "OptionValue1";
    /**
     * Value constants follow the same rule as the entry keys, so compare them with equals rather
     * than by reference.
     */
    public static final String OptionValue2  = "OptionValue2";
    public static final String OptionValue3  = "OptionValue3";
    
    /**
     * A separate key from the entry and value groups above, kept in this class alongside them.
     */
    public static final String CameraKbJson  = "CameraKbJson";

}
