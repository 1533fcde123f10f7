#!/usr/bin/env bash
# Installs what the build needs (Debian's aapt and API 29 framework resources), builds every module
# and runs all tests. Maven takes the libraries from Maven Central.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mvn -B install "$@"
