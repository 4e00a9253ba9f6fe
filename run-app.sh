#!/bin/bash
# Start the app's launcher Activity under Robolectric outside the test suite (as a user would open it),
# let it run 2 s of simulated time, print its visible view tree and write a screenshot.
#   ./run-app.sh [out.png] [extra mvn args...]      (default png: screenshots/run-app.png)
set -euo pipefail
cd "$(dirname "$0")"
png="${1:-screenshots/run-app.png}"; shift || true
exec mvn -q -B test-compile exec:exec@run-app -Dapp.screenshot="$(realpath -m "$png")" "$@"
