"""The Android steps that Maven has no plugin for, run by pom.xml before compiling.
1. Fetches the artifacts in deps.lock (each with its own type, no transitive resolution) and
   unzips their classes (an AAR's classes.jar and libs/*.jar) into target/classes, or
   target/test-classes for test-only ones.
2. Runs Debian's aapt over src/main/res and the AARs' res: target/resources.ap_ for Robolectric and
   the libraries' R classes. The app's own R.java is hand-written; res/values/public.xml keeps its ids.
3. Writes the test_config.properties through which Robolectric finds the manifest and resources.
Usage: android_prep.py <local maven repository>"""
import glob, hashlib, io, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET, APP_PKG = f'{BASE}/target', 'com.example.frutigerlauncher'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
DEPS, RES = f'{TARGET}/deps', f'{TARGET}/aar-res'
OUT = {'compile': f'{TARGET}/classes', 'test': f'{TARGET}/test-classes'}

lock = open(f'{BASE}/deps.lock').read()
stamp = f'{DEPS}/stamp'
if not os.path.exists(stamp) or open(stamp).read() != hashlib.sha1(lock.encode()).hexdigest():
    shutil.rmtree(DEPS, ignore_errors=True)
    os.makedirs(DEPS)
    deps = ''
    for line in lock.split():
        g, a, v, t, scope = line.split(':')
        deps += (f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                 f'<type>{t}</type><scope>{scope}</scope><exclusions><exclusion><groupId>*</groupId>'
                 f'<artifactId>*</artifactId></exclusion></exclusions></dependency>\n')
    with open(f'{DEPS}/pom.xml', 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>deps</artifactId>'
                f'<version>1</version><dependencies>\n{deps}</dependencies></project>\n')
    subprocess.run(['mvn', '-q', '-B', '-f', f'{DEPS}/pom.xml', f'-Dmaven.repo.local={sys.argv[1]}',
                    'dependency:copy-dependencies', f'-DoutputDirectory={DEPS}',
                    '-Dmdep.useSubDirectoryPerScope=true', '-Dmdep.prependGroupId=true'], check=True)
    for scope, dest in OUT.items():
        for path in sorted(glob.glob(f'{DEPS}/{scope}/*')):
            with zipfile.ZipFile(path) as z:
                jars = [z.read(n) for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/.*\.jar$', n)]
            for data in jars if path.endswith('.aar') else [open(path, 'rb').read()]:
                with zipfile.ZipFile(io.BytesIO(data)) as jar:
                    for n in jar.namelist():
                        keep = not n.startswith('META-INF/') or n.startswith('META-INF/services/') \
                            or n.endswith('.kotlin_module')
                        if n.endswith('/') or not keep or n.endswith('module-info.class'):
                            continue
                        os.makedirs(os.path.dirname(f'{dest}/{n}'), exist_ok=True)
                        # Service registrations of several jars add up.
                        with open(f'{dest}/{n}', 'ab' if n.startswith('META-INF/services/') else 'wb') as f:
                            f.write(jar.read(n))
    open(stamp, 'w').write(hashlib.sha1(lock.encode()).hexdigest())

# Resources. aapt v1 wants <item type="id"> for <id/>, and framework-res.apk (API 29) lacks
# android:lStar (API 31), which androidx.core's colour state lists name.
shutil.rmtree(RES, ignore_errors=True)
res_dirs, packages = ['-S', f'{BASE}/src/main/res'], []
for path in sorted(glob.glob(f'{DEPS}/*/*.aar')):
    with zipfile.ZipFile(path) as z:
        names = z.namelist()
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        if 'R.txt' in names and z.read('R.txt').strip() and pkg not in packages:
            packages.append(pkg)
        d = f'{RES}/{os.path.basename(path)}'
        for n in names:
            if not n.startswith('res/') or n.endswith('/'):
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                txt = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', data.decode())
                txt = re.sub(r'\s+android:lStar="[^"]*"|<attr\s+name="android:lStar"\s*/>', '', txt)
                data = txt.encode()
            os.makedirs(os.path.dirname(f'{d}/{n}'), exist_ok=True)
            open(f'{d}/{n}', 'wb').write(data)
        if os.path.isdir(f'{d}/res'):
            res_dirs += ['-S', f'{d}/res']

gen, manifest, apk = f'{TARGET}/generated-r', f'{BASE}/src/main/AndroidManifest.xml', f'{TARGET}/resources.ap_'
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
                '-I', FRAMEWORK, '-F', apk, '-J', gen, *res_dirs, '--extra-packages', ':'.join(packages)],
               check=True, stdout=subprocess.DEVNULL)
os.remove(f'{gen}/{APP_PKG.replace(".", "/")}/R.java')
sources = glob.glob(f'{gen}/**/R.java', recursive=True)
for r in sources:
    txt = open(r).read()
    # androidx.core still reads the dropped attribute's index.
    txt = re.sub(r'(public static final int ColorStateListItem_lStar=(\d+);)',
                 r'\1 public static final int ColorStateListItem_android_lStar=\2;', txt)
    open(r, 'w').write(txt)
subprocess.run(['javac', '-nowarn', '--release', '8', '-d', OUT['compile'], *sources], check=True)

cfg = f'{OUT["test"]}/com/android/tools/test_config.properties'
os.makedirs(os.path.dirname(cfg), exist_ok=True)
with open(cfg, 'w') as f:
    f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\nandroid_custom_package={APP_PKG}\n')
