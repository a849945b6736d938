/*
 * Wraps a stored callback and value as a no-argument action whose behaviour is picked by mode.
 * Mode 0 passes a company to a click callback. Mode 1 writes a video into a state holder. Any
 * other mode builds a cache entry by running a compute function on a class. The callback and value
 * fields change roles per mode, so the constructor arguments must match the mode the caller picks.
 */
package app.ui.detail2;

import com.teltavan.tv.domain.model.MetaCompany;
import com.teltavan.tv.domain.model.Video;

import cache.CacheEntry;
import cache.ClassCache;
import serial.Serializer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class CompanyClickAction implements Function0 {
   public final int mode;
   public final Object callback;
   /**
    * Holds the company in mode 0, the state holder in mode 1 and the class in other modes.
    */
   public final Object value;

   public CompanyClickAction(Object callback, Object value, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // Modes 0 and 1 return Unit, but the default branch returns the new CacheEntry, so only
      // callers of that mode use the result.
      switch(this.mode) {
         case 0:
            Function1 onCompanyClick = (Function1)this.callback;
            MetaCompany company = (MetaCompany)this.value;
            onCompanyClick.invoke(company);
            return Unit.INSTANCE;
         case 1:
            // In this mode the roles swap: value holds the state and callback holds the Video
            // written into it.
            MutableState currentPlaybackVideoState = (MutableState)this.value;
            currentPlaybackVideoState.setValue((Video)this.callback);
            return Unit.INSTANCE;
         default:
            ClassCache cache = (ClassCache)this.callback;
            // The cache's compute field is cast to a one-argument function, run with the stored
            // class, and its Serializer result is wrapped in a new CacheEntry on every call.
            return new CacheEntry((Serializer)((Function1)cache.compute).invoke((KClass)this.value));
      }
   }
}
