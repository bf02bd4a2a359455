package com.zenvonia.clashofclans.dialog;

/** The text of a dialog, pooled by DialogContentPool. */
public class DialogContent {
}
