package com.zenvonia.clashofclans.network;

/** A received message body: data holds length bytes; size and capacity are the pooled array's. */
public class Message {
  public byte[] data;
  public int length;
  public int size;
  public int capacity;
}
