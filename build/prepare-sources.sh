#!/usr/bin/env bash
# Copies src/main/java into app/target/build-src, less every path listed in excluded-sources.txt.
# Both the Kotlin and the Java compile steps read build-src, so the list holds for both.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/app/target}/build-src
rm -rf "$out"
mkdir -p "$out"
cp -r "$root/src/main/java/." "$out/"
grep -v '^\s*#' "$root/excluded-sources.txt" | sed -n 's#^\s*src/main/java/\(.*[^ ]\)\s*$#\1#p' \
  | (cd "$out" && tr '\n' '\0' | xargs -0 rm -f)
