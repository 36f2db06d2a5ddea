package com.norneno.scannersdk

/***
 * This is using the Symbology Identifiers from AIM
 * with the Honeywell extended Code ID values.
 */
object SymbologyIdentifiers {
    private val SymbologyName = arrayOf(
        "Australian Post",        //X
        "Aztec Code",            //z
        "Aztec Mesa Code",        //z
        "British Post",
        "Canadian Post",
        "China Post",            //X
        "Codabar",                //F
        "Codablock",            //O
        "Code 11",                //H
        "LABEL-TYPE-CODE128",            //C
        "Code 16K",                //K
        "Code 32 Pharmaceutical (PARAF)",        //X
        "LABEL-TYPE-CODE39",                     //A
        "Code 49",                //T
        "Code 93",                //G
        "Coupon Code",            //E
        "Datamatrix",            //d
        "LABEL-TYPE-EAN13",        //E
        "LABEL-TYPE-EAN8",      //E
        "Grid Matrix",            //g
        "GS1-128",                //]
        "Han Xin",                //X
        "ITF",                    //I
        "ISBT",                    //C
        "Japanese Post",        //X
        "KIX (Netherlands) Post",    //X
        "Label Code 4",            //X
        "Label Code 5",            //X
        "Korea Post",            //X
        "Matrix 2 of 5",        //X
        "MaxiCode",                //U
        "MicroPDF417",            //l
        "MSI",                    //M
        "OCR US Money Font, MICR (E 13 B) and SEMI Font", //o
        "OCR-A",                //o
        "OCR-B",                //o
        "PDF417",                //L
        "Planet Code",            //X
        "Plessey Code",            //P
        "PosiCode",                //p
        "Postnet",                //X
        "QR Code",                //Q
        "LABEL-TYPE-GS1-DATABAR",                //e
        "Straight 2 of 5 IATA (two-bar start/stop)",        //R
        "Straight 2 of 5 Industrial (three-bar start/stop)",//S
        "TCIF Linked Code 39 (TLC39)",            //L
        "Telepen",                //B
        "Trioptic Code",        //X
        "UCC/EAN-128",        //C
        "LABEL-TYPE-UPCA",            //E
        "LABEL-TYPE-UPCE0",            //E
        "UPC-E1",                //E
        "Talbemex",            //X
        "LABEL-TYPE-GS1-DATABAR-EXP", // e
        "LABEL-TYPE-GS1-DATABAR-LIM"  // e
    )

    private val SymbolID = arrayOf(
        "SYM_AUSPOST",        //X
        "SYM_AZTEC",            //z
        "SYM_MESA",        //z
        "SYM_BPO",
        "SYM_CANPOST",
        "SYM_CHINAPOST",            //X
        "SYM_CODABAR",                //F
        "SYM_CODABLOCK",            //O
        "SYM_CODE11",                //H
        "SYM_CODE128",            //C
        "SYM_CODE16K",                //K
        "SYM_CODE32",        //X
        "SYM_CODE39",        //A
        "SYM_CODE49",                //T
        "SYM_CODE93",                //G
        "SYM_COUPONCODE",            //E
        "SYM_DATAMATRIX",                //d
        "SYM_EAN13",        //E
        "SYM_EAN8",      //E
        "SYM_GRIDMATRIX",            //g
        "SYM_GS1_128",                //]
        "SYM_HANXIN",                //X
        "SYM_INT25",                    //I
        "SYM_ISBT",                    //C
        "SYM_JAPOST",        //X
        "SYM_DUTCHPOST",    //X
        "SYM_LABELIV",            //X
        "SYM_LABELV",            //X
        "SYM_KOREAPOST",            //X
        "SYM_MATRIX25",        //X
        "SYM_MAXICODE",                //U
        "SYM_MICROPDF",            //l
        "SYM_MSI",                    //M
        "SYM_OCR",//o
        "SYM_OCR",                    //o
        "SYM_OCR",                    //o
        "SYM_PDF417",                //L
        "SYM_PLANET",            //X
        "SYM_PLESSEY",                //P
        "SYM_POSICODE",                //p
        "SYM_POSTNET",                //X
        "SYM_QR",                //Q
        "SYM_RSS",                //e
        "SYM_STRT25",        //R
        "SYM_IATA25",// S
        "SYM_TLCODE39",            //L
        "SYM_TELEPEN",                //B
        "SYM_TRIOPTIC",        //X
        "SYM_CODE128",        //C
        "SYM_UPCA",            //E
        "SYM_UPCE0",            //E
        "SYM_UPCE1",                //E
        "SYM_TALBEMEX",            //X
        "SYM_RSS",            //e
        "SYM_RSS"            //e
    )

    /**
     * These are from the AIM specification
     */
    private val AIMID = arrayOf(
        "X",                //Australian Post
        "z",                //Aztec Code
        "z",                //Aztec Mesa Code
        "X",                //British Post
        "X",                //Canadian Post
        "X",                //China Post
        "F",                //Codabar
        "O",                //Codablock
        "H",                //Code 11
        "C",                //Code 128
        "K",                //Code 16K
        "X",                //Code 32 Pharmaceutical (PARAF)
        "A",                //Code 39
        "T",                //Code 49
        "G",                //Code 93
        "E",                //Coupon Code
        "d",                //Datamatrix
        "E",                //EAN-13
        "E",                //EAN-8
        "g",                //Grid Matrix
        "]",                //GS1-128
        "X",                //Han Xin
        "I",                //Interleaved 2 of 5
        "C",                //ISBT
        "X",                //Japanese Post
        "X",                //KIX (Netherlands) Post
        "X",                //Label Code 4
        "X",                //Label Code 5
        "X",                //Korea Post
        "X",                //Matrix 2 of 5
        "U",                //MaxiCode
        "l",                //MicroPDF417
        "M",                //MSI
        "o",                //OCR US Money Font, MICR (E 13 B) and SEMI Font
        "o",                //OCR-A
        "o",                //OCR-B
        "L",                //PDF417
        "X",                //Planet Code
        "P",                //Plessey Code
        "p",                //PosiCode
        "X",                //Postnet
        "Q",                //QR Code
        "e",                //GS1 Databar
        "R",                //Straight 2 of 5 IATA
        "S",                //Straight 2 of 5 Industrial
        "L",                //TLC39
        "B",                //Telepen
        "X",                //Trioptic
        "C",                //UCC/EAN-128
        "E",                //UPC-A
        "E",                //UPC-E0
        "E",                //UPC-E1
        "X",                //Talbemex
        "e",                 // GS1-DATABAR-EXP
        "e"                 // GS1- DATABAR-LIM
    )

    /***
     * These are from the AIM specification
     */
    private val PossibleAIMModifiers = arrayOf(
        "0",            //Australian Post (0)
        "0123456789ABC",            //Aztec Code
        "0123456789ABC",            //Aztec Mesa Code
        "0",            //British Post (0)
        "0",            //Canadian Post (0)
        "0",            //China Post (0)
        "01",                //Codabar
        "01456",                //Codablock
        "3",                //Code 11
        "0124",        //Code 128
        "0124",        //Code 16K
        "0",            //Code 32 Pharmaceutical (PARAF)
        "013457",                //Code 39
        "0124",                //Code 49
        "0123456789ABCDEFGHIJKMNOPQRSTUVWXYZabcdefghijklm",            //Code 93
        "3",                //Coupon Code
        "0123456",        //Datamatrix
        "0",            //EAN-13
        "4",                //EAN-8
        "",                //Grid Matrix
        "1",                //GS1-128
        "",                //Han Xin
        "013",                //Interleaved 2 of 5
        "0124",            //ISBT
        "0",            //Japanese Post (0)
        "0",            //KIX (Netherlands) Post
        "0",            //Label Code 4
        "0",            //Label Code 5
        "0",            //Korea Post
        "0",            //Matrix 2 of 5
        "0123",            //MaxiCode
        "345",            //MicroPDF417
        "0",            //MSI
        "3",                //OCR US Money Font, MICR (E 13 B) and SEMI Font
        "1",                //OCR-A
        "2",                //OCR-B
        "012",            //PDF417
        "0",            //Planet Code
        "0",            //Plessey Code
        "012",            //PosiCode
        "0",            //Postnet (0)
        "0123456",        //QR Code
        "0",            //GS1 Databar
        "013",            //Straight 2 of 5 IATA
        "0",            //Straight 2 of 5 Industrial (Three Bar)
        "2",                //TLC39
        "0124",            //Telepen
        "0",            //Trioptic
        "1",            //UCC/EAN-128
        "0",            //UPC-A (0)
        "03",            //UPC-E0
        "0",            //UPC-E1 (0)
        "0",            //Talbemex
        "0", // GS1-DATABAR-EXP
        "0" // GS1-DATABAR-LIM
    )

    /**
     * Honeywell Code ID values
     */
    private val HoneywellCodeID = arrayOf(
        "A (0x41)",     //Australian Post
        "z (0x5A)",     //Aztec Code
        "z (0x5A)",     //Aztec Mesa Code
        "B (0x42)",     //British Post
        "C (0x43)",     //Canadian Post
        "Q (0x51)",  //China Post
        "a (0x61)",                     //Codabar
        "q (0x71)",  //Codablock
        "h (0x68)",  //Code 11
        "j (0x6a)",  //Code 128
        "o (0x6F)",  //Code 16K
        "< (0x3C)",  //Code 32 Pharmaceutical (PARAF)
        "b (0x62)",  //Code 39
        "l (0x6C)",  //Code 49
        "i (0x69)",  //Code 93
        "; (0x3B)",  //Coupon Code
        "w (0x77)",  //Datamatrix
        "d (0x64)",  //EAN-13
        "D (0x44)",  //EAN-8
        "X",  //Grid Matrix
        "I (0X49)",  //GS1-128
        "H",  //Han Xin
        "e (0x65)",  //Interleaved 2 of 5
        "j (0x6A)",  //ISBT
        "J (0x4A)",  //Japanese Post
        "K (0x4B)",  //KIX (Netherlands) Post
        "> (0x3E)",  //Label Code 4
        ", (0x2C)",  //Label Code 5
        "? (0x3F)",  //Korea Post
        "m (0x6D)",  //Matrix 2 of 5
        "x (0x78)",  //MaxiCode
        "R (0x52)",  //MicroPDF417
        "g (0x67)",  //MSI
        "O (0x4F)",  //OCR US Money Font, MICR (E 13 B) and SEMI Font
        "O (0x4F)",  //OCR-A
        "O (0x4F)",  //OCR-B
        "r (0x72)",  //PDF417
        "L (0x4C)",  //Planet Code
        "n (0x6E)",  //Plessey Code
        "W (0x57)",  //PosiCode
        "P (0x50)",  //Postnet
        "s (0x73)",  //QR Code
        "y (0x79)",  //GS1 Databar
        "f (0x66)",  //Straight 2 of 5 IATA
        "f (0x66)",  //Straight 2 of 5 Industrial (Three Bar)
        "T (0x54)",  //TLC39
        "t (0x74)",  //Telepen
        "= (0x3D)",  //Trioptic
        "I (0x49)",  //UCC/EAN-128
        "c (0x63)",  //UPC-A
        "E (0x45)",  //UPC-E0
        "E (0x45)",  //UPC-E1
        "| (0x7c)",   //Talbemex
        "} (0x7d)",       //GS1-DATABAR-EXP
        "{ (0x7b)"       //GS1-DATABAR_LIM
    )

    fun getSymbologyName(): Array<String> {
        return SymbologyName
    }

    fun getSymbolID(): Array<String> {
        return SymbolID
    }

    fun getAIMID(): Array<String> {
        return AIMID
    }

    fun getPossibleAIMModifiers(): Array<String> {
        return PossibleAIMModifiers
    }

    fun getHoneywellCodeID(): Array<String> {
        return HoneywellCodeID
    }

    @JvmStatic
    fun getSymbologyIdentifierName(aimId: String, possibleAimModifiers: String?, codeId: String): String {
        for (i in AIMID.indices) {
            if (aimId == AIMID[i]) {
                if (PossibleAIMModifiers[i].contains(possibleAimModifiers!!)) {
                    if (codeId == HoneywellCodeID[i]) {
                        println("HONEY: " + (i + 1))
                        return SymbologyName[i]
                    } else {
                        println("FOUND:" + (i + 1))
                    }
                }
            }
        }
        return "Unknown"
    }

}
