#!/usr/bin/env bash
# Runs before compiling (generate-sources). Arguments: target dir, project dir, resource APK name, extra R packages.
# 1. Copies src/main/java, less the paths listed in src/build/excluded-sources.txt, to target/included-sources.
# 2. Empties target/classes, then unpacks every AAR of target/aar/aars.txt; its classes.jar and libs/*.jar go there.
# 3. Runs Debian's aapt once over src/main/res and the AARs' res: the resource APK that Robolectric reads,
#    a full R for the manifest package and each extra package, and each AAR's own R from its R.txt.
set -euo pipefail
target=$1 base=$2 apk=$3 extra=$4

included=$target/included-sources
rm -rf "$included"; mkdir -p "$included"
(cd "$base" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort \
  | grep -vxF -f <(grep -v '^#' src/build/excluded-sources.txt | sed '/^$/d'; echo /) \
  | sed 's#^src/main/java/##' | (cd src/main/java && tar -cf - -T -) | tar -xf - -C "$included")

# Classes of an earlier build go too: a file left out now must not be found through its old class.
unpacked=$target/aar/unpacked
rm -rf "$unpacked" "$target/classes" "$target/test-classes"; mkdir -p "$unpacked" "$target/classes"
res_dirs=() extra_packages=$extra aar_packages=()
n=0
for aar in $(tr ':' ' ' < "$target/aar/aars.txt"); do
  n=$((n + 1))
  dir=$unpacked/$(printf '%03d' $n)-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  if [ ! -f "$dir/R.txt" ]; then
    [ -d "$dir/res" ] && extra_packages="$extra_packages:$pkg"
  elif [ -s "$dir/R.txt" ]; then
    aar_packages+=("$pkg=$dir/R.txt")
  fi
done

gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${app_res[@]}" "${res_dirs[@]}" "${assets[@]}" \
  -J "$gen" --output-text-symbols "$target/aar" \
  --extra-packages "$extra_packages" \
  -F "$target/$apk"

# Each AAR package gets an R with just the symbols of its own R.txt, valued from aapt's full table.
for entry in "${aar_packages[@]}"; do
  pkg=${entry%%=*} rtxt=${entry#*=}
  out=$gen/$(echo "$pkg" | tr . /)/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { value[$2 " " $3] = substr($0, index($0, $4)); next }
    { key = $2 " " $3; if (key in value) by_type[$2] = by_type[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, value[key]) }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in by_type) printf "  public static final class %s {\n%s  }\n", t, by_type[t]
      print "}"
    }' "$target/aar/R.txt" "$rtxt" > "$out"
done
