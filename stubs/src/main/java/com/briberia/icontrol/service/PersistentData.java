// Stand-in for the iControl host's persistent service state (PersistentData): only the members the card code calls.
package com.briberia.icontrol.service;

import java.util.HashMap;

public class PersistentData extends HashMap<Object, Object> {
}
