/*
 * Static free list of DialogContent objects. prefill stocks eight, obtain pops one or builds a new
 * one when the list is empty, and release pushes one back.
 */
package com.zenvonia.clashofclans.r.pools;

import com.badlogic.gdx.utils.Array;
import com.zenvonia.clashofclans.dialog.DialogContent;

public class DialogContentPool
{
   private static final int SIZE = 8;
   private static Array<DialogContent> instances = 
         new Array<DialogContent>(SIZE);
   
   public static void prefill()
   {
      // Clearing first means a repeated prefill resets the pool to exactly eight instead of adding
      // more.
      instances.clear();
      for (int i = 0; i < SIZE; i++)
      {
         DialogContent instance = createInstance();
         instances.add(instance);
      }
   }
   
   public static DialogContent createInstance()
   {
      return new DialogContent();
   }
   
   public synchronized static DialogContent obtain()
   {
      DialogContent instance = null;
      // An empty list never blocks; the caller just gets an instance that was not pooled.
      if (instances.size == 0)
      {
         instance = createInstance();
      }
      else
         instance = instances.pop();
      return instance;
   }

   public synchronized static void release(DialogContent instance)
   {
      if (instances != null)
         instances.add(instance);
   }

}
