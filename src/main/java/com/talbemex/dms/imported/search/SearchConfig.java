package com.talbemex.dms.imported.search;

/**
 * Search settings of the readers.
 */
public class SearchConfig
{
    /**
     * The resolution frames are searched at: high for far reads.
     */
    public enum Resolution
    {
        NormalResolution,
        HighResolution
    }
}
