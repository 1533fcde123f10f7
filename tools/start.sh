#!/usr/bin/env bash
# Starts the program in its host, Robolectric: builds what is needed (run tools/build-and-test.sh once
# first on a new machine), then runs com.m3u.smartphone.Start, which launches the real M3UApplication and
# MainActivity, prints the texts on screen and writes a PNG screenshot (default: smartphone/target/start.png;
# another path as the first argument).
set -euo pipefail
cd "$(dirname "$0")/.."
shot="$(realpath -m "${1:-smartphone/target/start.png}")"
mvn -B -q install -DskipTests
mvn -B -q -pl smartphone surefire:test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtest.output.to.file=false -Dstart.screenshot="$shot"
