/*
 * Parser for Record: b forwards to parseRecord, which builds the Record directly from the input,
 * so any exception the Record constructor throws passes through unchanged.
 */
package com.zenvonia.clashofclans.protocol;

import com.google.b.c;
import com.google.b.f;
import com.google.b.i;

final class RecordParser extends c {
    @Override
    public Object b(
        f input,
        i extensionRegistry)
    {
      return parseRecord(input, extensionRegistry);
    }
    public Record parseRecord(
        f input,
        i extensionRegistry)
    {
      return new Record(input, extensionRegistry);
    }
  }
