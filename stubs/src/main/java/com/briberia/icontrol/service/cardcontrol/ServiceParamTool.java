// Stand-in for the iControl host's ServiceParamTool: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

import com.briberia.icontrol.service.MTParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ServiceParamTool {
	/**
	 * A copy of the parameter with its active flag set and, when name is given, its info renamed
	 * (the info is copied, not changed in place). Null in, null out.
	 */
	public static MTParameter changeParamInfo(MTParameter param, boolean isActive, String name) {
		if (param == null)
			return null;
		Object info = param.getValue();
		if (name != null && info != null) {
			try {
				Object copy = info.getClass().getConstructor().newInstance();
				for (Field f : info.getClass().getFields())
					if (!Modifier.isStatic(f.getModifiers()))
						f.set(copy, f.get(info));
				info.getClass().getField("name").set(copy, name);
				info = copy;
			} catch (ReflectiveOperationException | RuntimeException e) {
				// info without a public name: kept as it is
			}
		}
		return new MTParameter(info, param.getType(), isActive, param.getAccess());
	}
}
