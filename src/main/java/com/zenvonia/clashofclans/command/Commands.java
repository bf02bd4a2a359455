package com.zenvonia.clashofclans.command;

import com.zenvonia.clashofclans.enummap.CommandFactory;

/** The command factory under the name the mines give it. */
public class Commands extends CommandFactory {
}
