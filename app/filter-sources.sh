#!/usr/bin/env bash
# Copies ../src/main/java into target/included-sources, less each path that ../excluded-sources.txt names
# (one path a line, relative to src/main/java: a file or a folder; '#' starts a comment).
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
out=$app/target/included-sources
rm -rf "$out"
mkdir -p "$out"
cp -r "$root"/src/main/java/. "$out"/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$root/excluded-sources.txt" | while read -r p; do
  if [ -n "$p" ]; then rm -rf "${out:?}/$p"; fi
done
exit 0
