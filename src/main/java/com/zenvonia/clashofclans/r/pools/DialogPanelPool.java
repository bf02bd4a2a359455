/*
 * Static free list of DialogPanel objects. prefill adds eight, obtain pops one or builds a new one
 * when the list is empty, and release pushes one back.
 */
package com.zenvonia.clashofclans.r.pools;

import com.badlogic.gdx.utils.Array;
import com.zenvonia.clashofclans.dialog.DialogPanel;

public class DialogPanelPool
{
   private static final int SIZE = 8;
   private static Array<DialogPanel> instances = 
         new Array<DialogPanel>(SIZE);
   
   public static void prefill()
   {
      // Nothing is cleared first, so each call adds eight more panels on top of any already held.
      for (int i = 0; i < SIZE; i++)
      {
         DialogPanel instance = createInstance();
         instances.add(instance);
      }
   }
   
   public static DialogPanel createInstance()
   {
      return new DialogPanel();
   }
   
   public synchronized static DialogPanel obtain()
   {
      DialogPanel instance = null;
      // An empty list never blocks; the caller gets a newly built panel instead.
      if (instances.size == 0)
      {
         instance = createInstance();
      }
      else
         instance = instances.pop();
      return instance;
   }

   public synchronized static void release(DialogPanel instance)
   {
      if (instances != null)
         instances.add(instance);
   }

}
