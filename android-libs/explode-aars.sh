#!/usr/bin/env bash
# Unpacks each copied AAR: its res, R.txt and manifest into target/aar/<name>/ (read by app/aapt.sh),
# its classes.jar and libs/*.jar into target/classes (of META-INF only the Kotlin module files).
set -euo pipefail
target=$1
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  d="$target/aar/$(basename "$f" .aar)"
  mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -qo "$j" -x 'META-INF/*' -d "$target/classes" || test $? -eq 11  # 11: an empty jar
      # Kotlin finds a library's top-level functions (e.g. the lifecycle ktx map/switchMap) through its module file
      unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    fi
  done
done
