/*
 * Gathers integer codes for the ALC option choices and two string keys for clear durations, on top
 * of the constants inherited from HCO1821_0066Interface and ALC_KEYS.
 */
package com.briberia.densite.card.HCO18XX.interfaces;

import com.briberia.densite.coreconstants.ALC_KEYS;

public interface HCO1822_0138Interface extends   HCO1821_0066Interface, ALC_KEYS {
    
    
   
    // ALC
       public static final int  OPT_ALC_2                   = 0;
       public static final int  OPT_ALC_4                   = 1;
       public static final int  OPT_ALC_6                   = 2;
       public static final int  OPT_ALC_8                   = 3;
       public static final int  OPT_ALC_16                  = 4;
       public static final int  OPT_ALC_32                  = 5;
       /**
        * The not-activated choice takes the code after the last numbered option.
        */
       public static final int  OPT_ALC_NOT_ACTIVATED       = 6;
       
       /**
        * Unlike the option codes, these two are string keys and differ only in their suffix.
        */
       public static final String BLACK_CLEAR_DURATION      = "dClearDurationBlack";
       public static final String FREEZE_CLEAR_DURATION     = "dClearDurationFreeze";
   
       
       
     
      
      
    
    
}
