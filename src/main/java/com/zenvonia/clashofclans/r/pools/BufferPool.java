/*
 * Keeps a static map from byte capacity to a free list of NetBuffer objects so buffers can be
 * reused. obtainBuffer rounds a request up to a power of two and pops from the matching list or
 * allocates. freeBuffer pushes a buffer back under its capacity, adding a list for that capacity
 * when none exists. obtainBuffer and freeBuffer lock the class while they touch the shared map.
 */
package com.zenvonia.clashofclans.r.pools;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.zenvonia.clashofclans.io.NetBuffer;

import java.util.HashMap;

public class BufferPool
{
   private static HashMap<Integer, Array<NetBuffer>> buffersBySize = new HashMap<Integer, Array<NetBuffer>>();

   public static void initBufferPools()
   {
      buffersBySize.clear();
      // i runs 0 through 14, giving 15 keys (1, 2, 4 up to 16384), each starting with one buffer.
      for (int i = 0; i <= 14; i++)
         buffersBySize.put(1 << i, createBufferList(1 << i, 1));
   }

   public static Array<NetBuffer> createBufferList(int size, int prefill)
   {
      Array<NetBuffer> buffers = new Array<NetBuffer>(prefill);
      for (int i = 0; i < prefill; i++)
         buffers.add(createBuffer(size));
      return buffers;
   }

   public static NetBuffer createBuffer(int size)
   {
      NetBuffer buffer = new NetBuffer();
      buffer.size = size;
      buffer.capacity = size;
      buffer.data = new byte[size];
      return buffer;
   }
   
   public static synchronized NetBuffer obtainBuffer(int size)
   {
      // Example: a request for 1000 becomes 1024, so the pooled 1024-byte buffer can serve it.
      size = MathUtils.nextPowerOfTwo(size);
      NetBuffer buf = null;
      if (buffersBySize.containsKey(size))
      {
         Array<NetBuffer> list = buffersBySize.get(size);
         if (list == null)
         {
            list = createBufferList(size, 1);
            buffersBySize.put(size, list);
         }
         if (list.size == 0)
            buf = createBuffer(size);
         else
            buf = list.pop();
      }
      else
         buf = createBuffer(size);
      return buf;
   }

   public static synchronized void freeBuffer(NetBuffer buffer)
   {
      // Keys by capacity, which for buffers made by obtainBuffer equals the rounded size, so they
      // return to the list they came from.
      int size = buffer.capacity;
      if (buffersBySize.containsKey(size))
      {
         Array<NetBuffer> list = buffersBySize.get(size);
         
         if (list == null)
            new Array<NetBuffer>().add(buffer);
         else
            list.add(buffer);
      }
      else
      {
         Array<NetBuffer> list = buffersBySize.get(size);
         Array<NetBuffer> newList = new Array<NetBuffer>();
         newList.add(buffer);

         buffersBySize.put(size, newList);
      }
   }
}
