#!/bin/bash
# Starts the app as a person would open it, with Robolectric as the phone: builds if needed, starts the
# web-service stand-in on 127.0.0.1, runs the app (src/launcher), prints the texts on its screen and saves
# the screen as target/screen.png, then stops the stand-in.
# Arguments are system properties for the app, e.g. ./run.sh -Dfacebook.id=10 -Dfacebook.email=ann@example.com
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt
CP="target/test-classes:target/classes:$(cat target/classpath.txt):target/aar/monitor/classes.jar"
java -cp "$CP" com.fendalor.ws.WebService 0 stubs/ws-data.json > target/web-service.log 2>&1 &
SERVICE=$!
trap 'kill $SERVICE 2>/dev/null' EXIT
for i in $(seq 100); do
	grep -q listening target/web-service.log && break
	sleep 0.2
done
URL=$(grep -o 'http://127.0.0.1:[0-9]*' target/web-service.log)
java -cp "$CP" -Drobolectric.usePreinstrumentedJars=false -Dfendalor.serviceUrl="$URL" "$@" \
	com.fendalor.android.labdoorapp.AppLauncher
