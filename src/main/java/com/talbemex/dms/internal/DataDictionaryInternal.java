package com.talbemex.dms.internal;

/**
 * Data key names used internally and provided by the SDK.
 */
public class DataDictionaryInternal
{
   /**
    * Watermark category metadata key. Value will be the category of the reader that generated the result.
    */
   public static final String WatermarkCategory = "Reader";
   /**
    * Watermark type metadata key. Value will be the reader that generated the result - ie. {@code "Reader"}
    */
   public static final String Reader = "Reader";
   /**
    * Cumulative read time metadata key. Value will be the total read time.
    */
   public static final String Cumulative_Read_Time = "_CumulativeReadTime";
   /**
    * Time required for decode metadata key. Value will be time required to decode.
    */
   public static final String Elapsed_Time = "Elapsed_";
   /**
    * Center x coordinate metadata key.
    */
   public static final String CenterX = "_CenterX";
   /**
    * Center y coordinate metadata key.
    */
   public static final String CenterY = "_CenterY";
   /**
    * Fine Scale metadata key.
    */
   public static final String FineScale = "_FineScale";
   /**
    * Coarse Scale metadata key.
    */
   public static final String CoarseScale = "_CoarseScale";
   /**
    * Location (corner x coordinate) metadata key.
    */
   public static final String FineLocationX = "_FineLocationX";
   /**
    * Location (corner y coordinate) metadata key.
    */
   public static final String FineLocationY = "_FineLocationY";

}
