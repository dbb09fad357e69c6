// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.StandardExceptionParser (a web service, not to be had).
// Describes an exception as GA v3 does: the root cause's class, the first frame in the app's packages
// (else the top frame) and the thread, e.g. "NullPointerException (@MainActivity:onCreate:42) {main}".
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StandardExceptionParser {

	private final List<String> includedPackages = new ArrayList<String>();

	public StandardExceptionParser(final Context context,
			final Collection<String> additionalPackages) {
		includedPackages.add(context.getPackageName());
		if (additionalPackages != null) {
			includedPackages.addAll(additionalPackages);
		}
	}

	public String getDescription(final String threadName, final Throwable t) {
		Throwable cause = t;
		while (cause.getCause() != null) {
			cause = cause.getCause();
		}
		final StringBuilder description = new StringBuilder(cause.getClass().getSimpleName());
		final StackTraceElement element = bestElement(cause.getStackTrace());
		if (element != null) {
			final String className = element.getClassName();
			description.append(String.format(" (@%s:%s:%s)",
					className.substring(className.lastIndexOf('.') + 1),
					element.getMethodName(), element.getLineNumber()));
		}
		if (threadName != null) {
			description.append(String.format(" {%s}", threadName));
		}
		return description.toString();
	}

	private StackTraceElement bestElement(final StackTraceElement[] elements) {
		if (elements == null || elements.length == 0) {
			return null;
		}
		for (final StackTraceElement element : elements) {
			for (final String packageName : includedPackages) {
				if (element.getClassName().startsWith(packageName)) {
					return element;
				}
			}
		}
		return elements[0];
	}
}
