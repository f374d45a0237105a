#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin).
# 1. Copies src/main/java, less the files named in build/not-in-build.txt, and stubs/java (stand-ins for outside
#    SDKs) into target/app-src (what is compiled).
# 2. Unzips the AARs that maven-dependency-plugin copied: their classes go into target/classes (test AARs into
#    target/test-classes), their res next to the app's for aapt.
# 3. Runs Debian's aapt1 over src/main/res and every AAR's res, writing R.java for the app's package, the packages
#    the code imports R from, and every AAR package, plus target/app.ap_ for Robolectric.
# Usage: android-res.sh <basedir> <target> <app package> <colon-separated extra R packages>
set -euo pipefail
base=$1 target=$2 pkg=$3 extra=$4
cd "$base"

# 1. sources
rm -rf "$target/app-src"; mkdir -p "$target/app-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -v '^#' build/not-in-build.txt | sed 's|^src/main/java/||' | sort -u > "$target/left-out.txt"
comm -23 "$target/all-sources.txt" "$target/left-out.txt" > "$target/in-build.txt"
(cd src/main/java && tar -cf - -T "$target/in-build.txt") | tar -xf - -C "$target/app-src"
[ -d stubs/java ] && cp -r stubs/java/. "$target/app-src/"

# the synthetics plugin, relocated for the plain compiler
plugins="$target/kotlin-plugins"
if [ ! -f "$plugins/kotlin-android-extensions.jar" ]; then
  cp=$(ls "$plugins"/asm-*.jar | tr '\n' ':')
  java -cp "$cp" build/UnshadeKotlinPlugin.java "$plugins/kotlin-android-extensions-shaded.jar" "$plugins/kotlin-android-extensions.jar"
fi

# 2. AARs
unpack() { # <scope> <classes dir>
  local scope=$1 classes=$2 f name dir
  mkdir -p "$target/aar/$scope" "$classes"
  for f in "$target/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar); dir="$target/aar/$scope/$name"
    [ -d "$dir" ] && continue
    mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
    if [[ $name == refresh-* ]]; then # built against the support library: jetified as Gradle would
      java -cp "$(ls "$plugins"/asm-*.jar | tr '\n' ':')" build/Jetify.java "$dir/classes.jar" "$dir/classes-x.jar"
      mv "$dir/classes-x.jar" "$dir/classes.jar"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$classes" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then # aapt1 can't read some aapt2-era syntax
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
        -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g'
      find "$dir/res" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's|"@id/|"@+id/|g'
    fi
  done
}
unpack main "$target/classes"
# Kotlin finds top-level functions of the AARs (core-ktx isVisible, ...) through their META-INF/*.kotlin_module
for j in "$target"/aar/main/*/classes.jar; do unzip -qn "$j" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; done
unpack test "$target/test-classes"

# 3. aapt
res_args=(-S src/main/res); packages=$extra
for dir in "$target"/aar/main/*/; do
  # support-compat 28 (for BGABanner's pre-AndroidX ViewPager) repeats androidx core's res: its classes only
  [ -d "$dir/res" ] && [[ $dir != */support-compat-* ]] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages="$packages:$p"
  fi
done
rm -rf "$target/generated-sources/r" "$target/generated-sources/r-lib"; mkdir -p "$target/generated-sources/r" "$target/generated-sources/r-lib"
# assets: src/main/assets beside the PDF.js viewer that maven-dependency-plugin unpacked into target/assets
mkdir -p "$target/assets"; [ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets/"
assets=(-A "$target/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --custom-package "$pkg" --extra-packages "$packages" -F "$target/app.ap_"

# the libraries' R classes go where only javac reads them (kotlinc needs just the project's)
(cd "$target/generated-sources/r" && find . -name R.java | sed 's|^\./||; s|/R\.java$||' | sort) > "$target/r-packages.txt"
project=$(echo "$pkg:$extra" | tr ':' '\n' | tr '.' '/' | sort)
comm -23 "$target/r-packages.txt" <(echo "$project") | while read -r dir; do
  mkdir -p "$target/generated-sources/r-lib/$dir"; mv "$target/generated-sources/r/$dir/R.java" "$target/generated-sources/r-lib/$dir/"
done
