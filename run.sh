#!/usr/bin/env bash
# Starts the app under Robolectric on the device stand-in (stubs/device), building first if the sources changed.
# Usage: ./run.sh [script-file]   (commands typed on the terminal, or read from the file; README "Start the app")
set -euo pipefail
script=${1:+$(realpath "$1")}
cd "$(dirname "$0")"
mkdir -p target; cp=target/test-classpath.txt
if [ ! -f "$cp" ] || [ -n "$(find pom.xml build src stubs -newer "$cp" -print -quit)" ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile="$cp" < /dev/null > target/run-build.log 2>&1 \
    || { grep -E "error:|ERROR" target/run-build.log | grep -v "error: note\|error: warning" | head -40; exit 1; }
fi
exec java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Xmx3g -Ddevice.script="$script" \
  -cp "target/test-classes:target/classes:target/aar-test-classes:target/aar-classes:$(tr ':' '\n' < "$cp" | grep -v '\.aar$' | paste -sd:)" \
  org.junit.runner.JUnitCore com.template.device.Device 2> target/device.log
