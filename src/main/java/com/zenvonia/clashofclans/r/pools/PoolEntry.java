/*
 * Pairs a class with the number of its instances to preload.
 */
package com.zenvonia.clashofclans.r.pools;

public class PoolEntry
{
   public Class<?> type;
   int count;

   public PoolEntry(Class<?> type, int count)
   {
      this.type = type;
      this.count = count;
   }
}
